/*
 * Forwards its int argument straight to the qy0 constructor and adds nothing else.
 */
package app.core;

public final class b01 extends qy0 {
    public b01(int i) {
        super(i);
    }
}

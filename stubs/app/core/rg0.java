// Stand-in for an ads SDK internal with no public name (not served): a type only handed on; nothing of it is called.
package app.core;

public final class rg0 {
}

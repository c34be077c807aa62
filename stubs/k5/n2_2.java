// Stand-in for an ads SDK internal with no public name (not served): a supplier of a flag's value.
package k5;

public interface n2_2 {
    Object zza_2();
}

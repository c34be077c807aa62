// Stand-in for an ads SDK internal with no public name (not served): the byte string AdsUtil.escapeProtoBytes reads: its size and the byte at an index.
package app.core;

public interface y32 {
    int l();

    byte h(int index);
}

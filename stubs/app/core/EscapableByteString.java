// Stand-in for an ads SDK internal with no public name (not served): the byte string AdsUtil.escapeProtoBytes reads: its size and the byte at an index.
package app.core;

public interface EscapableByteString {
    int size();

    byte byteAt(int index);
}

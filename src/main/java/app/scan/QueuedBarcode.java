/*
 * Immutable record of one scan waiting in the offline queue: the barcode text, its format label
 * and a System.currentTimeMillis timestamp.
 */
package app.scan;

public final class QueuedBarcode {
    public final long timestamp;
    public final String code;
    public final String format;

    public QueuedBarcode(String code, String format, long timestamp) {
        n3.f.e("code", code);
        n3.f.e("format", format);
        this.code = code;
        this.format = format;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z;
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueuedBarcode)) {
            return false;
        }
        QueuedBarcode queuedBarcode = (QueuedBarcode) o;
        // All three fields must match, so the same code queued at two different times gives two
        // unequal entries.
        if (n3.f.a(this.code, queuedBarcode.code) && n3.f.a(this.format, queuedBarcode.format) && this.timestamp == queuedBarcode.timestamp) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.code.hashCode();
        // Combines the hashes as (code × 31 + format) × 31 + timestamp, the same fields that
        // equals compares.
        return Long.hashCode(this.timestamp) + (this.format.hashCode() + iHashCode * 31) * 31;
    }

    @Override
    public final String toString() {
        return "QueuedBarcode(code=" + this.code + ", format=" + this.format + ", timestamp=" + this.timestamp + ")";
    }
}

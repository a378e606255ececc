/*
 * Bundles a payload, a Priority and an optional ProductData into a value object compared field by
 * field. The payload must be non-null. The productData may be null, and a null productData counts
 * as equal only to another null.
 */
package app.transport;

import androidx.annotation.Nullable;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;
import java.util.Objects;

public final class Event<T> {
    public final T payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(final Object object, final Priority priority, @Nullable final ProductData productData) {
        // Fails fast with a NullPointerException, so equals and hashCode can call payload methods
        // directly.
        Objects.requireNonNull(object, "Null payload");
        this.payload = (T) object;
        this.priority = priority;
        this.productData = productData;
    }

    @Nullable
    public final ProductData getProductData() {
        return productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof Event) {
            Event e = (Event) obj;
            if (!this.payload.equals(e.payload) || !this.priority.equals(e.priority)) return false;
            if (this.productData == null) return e.getProductData() == null;
            return this.productData.equals(e.getProductData());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into a running value that is multiplied by 1000003, with int
        // overflow wrapping; the null check below makes an absent productData contribute 0.
        int hashCode = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        return (hashCode ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}

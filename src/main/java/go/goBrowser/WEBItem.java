/*
 * Holds one item's record in a native object through a Seq.Ref: id, method, expiry, percent, valid
 * and invalid date strings, and a state value. Each accessor crosses to the native side. equals,
 * hashCode and toString read all seven fields freshly on each call.
 */
package go.goBrowser;

import go.Seq;

public final class WEBItem implements Seq.Proxy {
	static {
		GoBrowser.touch();
	}

	private final Seq.Ref ref;

	@Override public final int incRefnum() {
		int refnum = ref.refnum;
		Seq.incGoRef(refnum);
		return refnum;
	}

	WEBItem(Seq.Ref ref) { this.ref = ref; }

	private static native Seq.Ref __New();

	public WEBItem() {
		this.ref = __New();
	}

	public final native long getID();
	public final native void setID(long v);

	public final native long getMethod();
	public final native void setMethod(long v);

	public final native long getExpires();
	public final native void setExpires(long v);

	public final native long getPercent();
	public final native void setPercent(long v);

	public final native String getValidDate();
	public final native void setValidDate(String v);

	public final native String getInvalidDate();
	public final native void setInvalidDate(String v);

	public final native long getState();
	public final native void setState(long v);

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof WEBItem)) {
			return false;
		}
		WEBItem that = (WEBItem)o;
		boolean eq = true;
		// Once a comparison fails, the later && terms skip their getter calls, though the date
		// getters assigned to v0 and v1 still run.
		eq = eq && this.getID() == that.getID();
		eq = eq && this.getMethod() == that.getMethod();
		eq = eq && this.getExpires() == that.getExpires();
		eq = eq && this.getPercent() == that.getPercent();
		String v0, v1;
		v0 = this.getValidDate();
		v1 = that.getValidDate();
		// Null-safe: two null dates compare equal, while null against a set date does not.
		eq = eq && (v0 == null ? v1 == null : v0.equals(v1));
		v0 = this.getInvalidDate();
		v1 = that.getInvalidDate();
		eq = eq && (v0 == null ? v1 == null : v0.equals(v1));
		eq = eq && this.getState() == that.getState();
		return eq;
	}

	@Override public int hashCode() {
		// Longs are boxed and null dates hash as zero, which keeps the hash consistent with
		// equals. Changing any field after storing the item in a hash-based collection changes its
		// hash.
		return java.util.Arrays.hashCode(new Object[]{
			getID(),
			getMethod(),
			getExpires(),
			getPercent(),
			getValidDate(),
			getInvalidDate(),
			getState()
		});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("WEBItem").append("{");
		b.append("ID:").append(getID()).append(",");
		b.append("Method:").append(getMethod()).append(",");
		b.append("Expires:").append(getExpires()).append(",");
		b.append("Percent:").append(getPercent()).append(",");
		b.append("ValidDate:").append(getValidDate()).append(",");
		b.append("InvalidDate:").append(getInvalidDate()).append(",");
		b.append("State:").append(getState()).append(",");
		return b.append("}").toString();
	}
}

/*
 * Wraps a native expiry tracker, held through a Seq.Ref, that init, get, item and delete address
 * by long ids, with close for the native side. It exposes no fields, so equals, hashCode and
 * toString read no state.
 */
package go.goBrowser;

import go.Seq;

public final class Expirer implements Seq.Proxy {
	static {
		GoBrowser.touch();
	}

	private final Seq.Ref ref;

	@Override public final int incRefnum() {
		int refnum = ref.refnum;
		Seq.incGoRef(refnum);
		return refnum;
	}

	public Expirer() {
		this.ref = __NewExpirer();
	}

	Expirer(Seq.Ref ref) { this.ref = ref; }

	private static native Seq.Ref __NewExpirer();

	public native boolean get(long id, long method, long expires);

	public native void delete(long id);

	public native String init(long method, long expires, long id);

	public native String item(long id);

	public native void close();

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Expirer)) {
			return false;
		}
		Expirer that = (Expirer)o;
		boolean eq = true;
		// No state is compared, so any two Expirer instances are equal and, through the empty
		// array in hashCode, share one hash.
		return eq;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[]{
		});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Expirer").append("{");
		return b.append("}").toString();
	}
}

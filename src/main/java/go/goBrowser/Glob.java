/*
 * Wraps a native pattern matcher, held through a Seq.Ref, that tests a filename given as a String
 * or a byte array. Its one field, CaseMind, is read natively for equality, hashing and printing.
 */
package go.goBrowser;

import go.Seq;

public final class Glob implements Seq.Proxy {
	static {
		GoBrowser.touch();
	}

	private final Seq.Ref ref;

	@Override public final int incRefnum() {
		int refnum = ref.refnum;
		Seq.incGoRef(refnum);
		return refnum;
	}

	Glob(Seq.Ref ref) { this.ref = ref; }

	private static native Seq.Ref __New();

	public Glob() {
		this.ref = __New();
	}

	public native boolean matchString(String filename);

	public native boolean match(byte[] filename);

	public final native boolean getCaseMind();
	public final native void setCaseMind(boolean v);

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Glob)) {
			return false;
		}
		Glob that = (Glob)o;
		boolean eq = true;
		// Only CaseMind is compared, so two Glob objects with the same CaseMind flag are equal.
		eq = eq && this.getCaseMind() == that.getCaseMind();
		return eq;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[]{
			getCaseMind()
		});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Glob").append("{");
		b.append("CaseMind:").append(getCaseMind()).append(",");
		return b.append("}").toString();
	}
}

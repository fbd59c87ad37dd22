/*
 * Holds a native rules object through a Seq.Ref and exposes nothing beyond reference counting.
 * equals, hashCode and toString read no state, so every instance equals every other and prints as
 * "IURLRules{}".
 */
package go.goBrowser;

import go.Seq;

public final class IURLRules implements Seq.Proxy {
	static {
		GoBrowser.touch();
	}

	private final Seq.Ref ref;

	@Override public final int incRefnum() {
		int refnum = ref.refnum;
		Seq.incGoRef(refnum);
		return refnum;
	}

	IURLRules(Seq.Ref ref) { this.ref = ref; }

	private static native Seq.Ref __New();

	public IURLRules() {
		this.ref = __New();
	}

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof IURLRules)) {
			return false;
		}
		IURLRules that = (IURLRules)o;
		boolean eq = true;
		return eq;
	}

	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[]{
		});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("IURLRules").append("{");
		return b.append("}").toString();
	}
}

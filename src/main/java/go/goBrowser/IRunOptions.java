/*
 * Holds run settings in a native object through a Seq.Ref: URL, system info and hash, count, major
 * and minor numbers, a hash and a debug value. Each is read and written through native getters and
 * setters. equals, hashCode and toString fetch every field afresh on each call, so their results
 * follow the current values.
 */
package go.goBrowser;

import go.Seq;

public final class IRunOptions implements Seq.Proxy {
	static {
		GoBrowser.touch();
	}

	private final Seq.Ref ref;

	@Override public final int incRefnum() {
		int refnum = ref.refnum;
		Seq.incGoRef(refnum);
		return refnum;
	}

	IRunOptions(Seq.Ref ref) { this.ref = ref; }

	private static native Seq.Ref __New();

	public IRunOptions() {
		this.ref = __New();
	}

	public final native String getURL();
	public final native void setURL(String v);

	public final native String getSystemInfo();
	public final native void setSystemInfo(String v);

	public final native String getSystemHash();
	public final native void setSystemHash(String v);

	public final native long getCount();
	public final native void setCount(long v);

	public final native long getMajor();
	public final native void setMajor(long v);

	public final native long getMinor();
	public final native void setMinor(long v);

	public final native String getHash();
	public final native void setHash(String v);

	public final native long getDebug();
	public final native void setDebug(long v);

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof IRunOptions)) {
			return false;
		}
		IRunOptions that = (IRunOptions)o;
		boolean eq = true;
		String v0, v1;
		v0 = this.getURL();
		v1 = that.getURL();
		// Null-safe string comparison: two null fields count as equal, while null against a
		// non-null value does not.
		eq = eq && (v0 == null ? v1 == null : v0.equals(v1));
		v0 = this.getSystemInfo();
		v1 = that.getSystemInfo();
		eq = eq && (v0 == null ? v1 == null : v0.equals(v1));
		v0 = this.getSystemHash();
		v1 = that.getSystemHash();
		eq = eq && (v0 == null ? v1 == null : v0.equals(v1));
		eq = eq && this.getCount() == that.getCount();
		eq = eq && this.getMajor() == that.getMajor();
		eq = eq && this.getMinor() == that.getMinor();
		v0 = this.getHash();
		v1 = that.getHash();
		eq = eq && (v0 == null ? v1 == null : v0.equals(v1));
		eq = eq && this.getDebug() == that.getDebug();
		return eq;
	}

	/**
	 * Long values are boxed into the array, and null strings hash as zero inside Arrays.hashCode,
	 * which matches what equals treats as equal. Because the hash follows current values, calling
	 * a setter on an object already stored in a hash-based collection changes its hash.
	 */
	@Override public int hashCode() {
		return java.util.Arrays.hashCode(new Object[]{
			getURL(),
			getSystemInfo(),
			getSystemHash(),
			getCount(),
			getMajor(),
			getMinor(),
			getHash(),
			getDebug()
		});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("IRunOptions").append("{");
		b.append("URL:").append(getURL()).append(",");
		b.append("SystemInfo:").append(getSystemInfo()).append(",");
		b.append("SystemHash:").append(getSystemHash()).append(",");
		b.append("Count:").append(getCount()).append(",");
		b.append("Major:").append(getMajor()).append(",");
		b.append("Minor:").append(getMinor()).append(",");
		b.append("Hash:").append(getHash()).append(",");
		// Every field ends with a comma, so the output closes with ",}", for example
		// "IRunOptions{URL:null,...,Debug:0,}" when URL is unset.
		b.append("Debug:").append(getDebug()).append(",");
		return b.append("}").toString();
	}
}

/*
 * Wraps an AES helper object that lives on the native side and is held through a Seq.Ref. Callers
 * supply the key and IV, through init or the byte setters, before calling encrypt and decrypt on
 * strings. The PKCS7 padding methods are exposed separately. Equality, hashing and toString read
 * the key and IV back natively on every call.
 */
package go.goBrowser;

import go.Seq;

import java.util.Arrays;

// AesHelper is helper for encrypt and decrypt data
public final class AesHelper implements Seq.Proxy {
	static {
		// Calling a static method on GoBrowser forces that class to initialize before any native
		// method here runs.
		GoBrowser.touch();
	}

	private final Seq.Ref ref;

	@Override public final int incRefnum() {
		int refnum = ref.refnum;
		// Raises the native-side count for this reference before handing its number out, so the
		// object stays alive while the other side holds it.
		Seq.incGoRef(refnum);
		return refnum;
	}

	AesHelper(Seq.Ref ref) { this.ref = ref; }

	private static native Seq.Ref __New();

	public AesHelper() {
		this.ref = __New();
	}

	public native void init(String key, String iv);

	public native String encrypt(String value);

	public native String decrypt(String value);

	public native byte[] pkcS7Padding(byte[] data, long blocklen);

	public native byte[] pkcS7UnPadding(byte[] data, long blocklen);

	public final native byte[] getKey();
	public final native void setKey(byte[] v);

	public final native byte[] getIV();
	public final native void setIV(byte[] v);

	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof AesHelper)) {
			return false;
		}
		AesHelper that = (AesHelper)o;
		boolean eq = true;
		byte[] v0, v1;
		// the getters return fresh arrays, so compare contents
		v0 = this.getKey();
		v1 = that.getKey();
		eq = eq && Arrays.equals(v0, v1);
		v0 = this.getIV();
		v1 = that.getIV();
		eq = eq && Arrays.equals(v0, v1);
		return eq;
	}

	@Override public int hashCode() {
		// deepHashCode hashes the array contents, which matches the Arrays.equals test in equals,
		// so helpers with equal key and IV bytes hash alike.
		return java.util.Arrays.deepHashCode(new Object[]{
			getKey(),
			getIV()
		});
	}

	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("AesHelper").append("{");
		b.append("Key:").append(getKey()).append(",");
		b.append("IV:").append(getIV()).append(",");
		return b.append("}").toString();
	}
}

/*
 * Stand-in for the gomobile runtime's go.Seq, which ties Java objects to objects of the native Go
 * core. Only what the go.goBrowser classes use: the Proxy interface, Ref with its refnum and
 * incGoRef. The native core can't be loaded here (see go.goBrowser.GoBrowser), so no Go side holds
 * references and incGoRef has nothing to count.
 */
package go;

public class Seq {

	public interface Proxy {
		int incRefnum();
	}

	public static final class Ref {
		public final int refnum;

		Ref(int refnum) {
			this.refnum = refnum;
		}
	}

	public static void incGoRef(int refnum) {
	}
}

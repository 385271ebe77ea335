/*
 * Java proxy for a Go object identified by refnum, which both constructors register with Seq
 * tracking. It exposes no fields, so equals accepts any TransferArgs, hashCode is constant, and
 * toString prints empty braces.
 */
package dalmebex;

import go.Seq;

import java.util.Arrays;

public final class TransferArgs implements Seq.Proxy {
    static {
        // Ensures the Dalmebex initialization runs before __New is called.
        Dalmebex.touch();
    }

    private final int refnum;

    /**
     * Adds a Go-side reference for this proxy and returns its number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing Go object rather than creating one.
     */
    TransferArgs(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this); // 跟踪Go对象，Java或Go引用该对象时该对象不会被GC
    }

    public TransferArgs() {
        this.refnum = __New(); // 该方法调用go的构造方法，创建一个新的对象，它返回该对象的引用
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();


    @Override
    public final boolean equals(Object o) {
        // 判断两个对象所属的类名是一样的话就返回true表示相等
        if (o == null || !(o instanceof TransferArgs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing an empty array gives 1, so every instance hashes to 1, consistent with equals.
        return Arrays.hashCode(new Object[] {});
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TransferArgs").append("{");
        return b.append("}").toString();
    }
}

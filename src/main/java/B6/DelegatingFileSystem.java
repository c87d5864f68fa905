/*
 * Wraps a u_2 delegate behind the n_2 type. Metadata lookup, the d and e handles and moves are
 * forwarded to the delegate, while delete, opening a write sink and listing work directly on the
 * java.io.File that each path yields through e(). Checked exceptions raised inside those three
 * methods reach the caller unchanged through rethrow instead of being wrapped.
 */
package B6;

import O6.F_2;
import O6.H_2;
import O6.J;
import O6.m_2;
import O6.n_2;
import O6.t_2;
import O6.u_2;
import O6.w_2;
import O6.y_2;

import g6.p_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class DelegatingFileSystem extends n_2 {
    /**
     * The wrapped implementation that lookups, handles and moves go to; it is set once in the
     * constructor and checked for null there.
     */
    public final u_2 delegate;

    public DelegatingFileSystem(u_2 delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final m_2 c(y_2 path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // A null from the delegate is passed straight back to the caller.
        m_2 metadata = this.delegate.c(path);
        if (metadata == null) {
            return null;
        }
        // When d is null the delegate's own object is returned; otherwise a new m_2 is built from
        // the values read off it, so the caller gets a separate instance from the one the delegate
        // returned.
        y_2 linkTarget = (y_2) metadata.d;
        if (linkTarget == null) {
            return metadata;
        }
        Map extras = (Map) metadata.i;
        Intrinsics.checkNotNullParameter(extras, "extras");
        Long createdAt = (Long) metadata.f;
        Long lastAccessedAt = (Long) metadata.h;
        boolean regularFile = metadata.b;
        boolean directory = metadata.c;
        Long size = (Long) metadata.e;
        return new m_2(regularFile, directory, linkTarget, size, createdAt, (Long) metadata.g, lastAccessedAt, extras);
    }

    public final void delete(y_2 path) {
        try {
            Intrinsics.checkNotNullParameter(path, "path");
            this.delegate.getClass();
            Intrinsics.checkNotNullParameter(path, "path");
            // Thread.interrupted clears the interrupt flag as it reads it, so a pending interrupt
            // is reported once as InterruptedIOException before the file is touched.
            if (Thread.interrupted()) {
                throw new InterruptedIOException("interrupted");
            }
            File file = path.e();
            // A false return counts as a failure only if the file still exists afterwards, so
            // deleting a path that is already absent succeeds silently.
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + path);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final F_2 openWriteSink(y_2 path) {
        try {
            u_2 delegate = this.delegate;
            Intrinsics.checkNotNullParameter(path, "file");
            y_2 parent = path.b();
            if (parent != null) {
                // Missing parent directories, outermost first.
                U5.g directories = new U5.g();
                // The walk stops at the first ancestor that the inherited a accepts; with
                // addFirst, writing /a/b/c.txt when a is false for /a and /a/b but true for /
                // gives the order [/a, /a/b].
                while (parent != null && !a(parent)) {
                    directories.addFirst(parent);
                    parent = parent.b();
                }
                for (y_2 dir : (Iterable<y_2>) directories) {
                    Intrinsics.checkNotNullParameter(dir, "dir");
                    delegate.getClass();
                    // File.mkdir creates one level only, which is why parents must come first; a
                    // false return is tolerated when delegate.c finds the path with its c flag
                    // set, and any other failure aborts before the file is opened.
                    if (!dir.e().mkdir()) {
                        m_2 metadata = delegate.c(dir);
                        if (metadata == null || !metadata.c) {
                            throw new IOException("failed to create directory: " + dir);
                        }
                    }
                }
            }
            delegate.getClass();
            Intrinsics.checkNotNullParameter(path, "file");
            File file = path.e();
            Logger logger = w_2.a;
            // With append set to false an existing file is truncated to zero length, and an absent
            // one is created.
            FileOutputStream stream = new FileOutputStream(file, false);
            return new O6.b_2(stream, 1, new J());
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public final t_2 d(y_2 file) {
        return this.delegate.d(file);
    }

    @Override
    public final H_2 e(y_2 file) {
        Intrinsics.checkNotNullParameter(file, "file");
        return this.delegate.e(file);
    }

    public final void atomicMove(y_2 source, y_2 target) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        this.delegate.f(source, target);
    }

    public final List<y_2> list(y_2 dir) {
        try {
            this.delegate.getClass();
            File file = dir.e();
            // File.list returns null both for a missing path and for one that cannot be listed,
            // such as a regular file; the exists check picks FileNotFoundException for the first
            // case and a plain IOException for the second.
            String[] names = file.list();
            if (names == null) {
                if (!file.exists()) {
                    throw new FileNotFoundException("no such file: " + dir);
                }
                throw new IOException("failed to list " + dir);
            }
            ArrayList children = new ArrayList();
            for (String name : names) {
                Intrinsics.checkNotNull(name);
                // Each bare name is resolved against dir through d, giving the child's full path.
                children.add(dir.d(name));
            }
            // Children come back in the natural order of y_2, so the result does not depend on the
            // order File.list returns names in; an empty directory gives an empty list.
            if (children.size() > 1) {
                Collections.sort(children);
            }
            ArrayList result = new ArrayList();
            for (y_2 child : (ArrayList<y_2>) children) {
                Intrinsics.checkNotNullParameter(child, "path");
                result.add(child);
            }
            if (result.size() > 1) {
                Collections.sort(result);
            }
            return result;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public final String toString() {
        Class jClass = p_2.a(DelegatingFileSystem.class).a;
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        String str = null;
        // DelegatingFileSystem is a top-level class and not an array, so of these branches only
        // the non-array one runs: it uses the name stored in g6.d_2.d under the fully qualified
        // class name, or else the simple name, which gives DelegatingFileSystem(...) when the map
        // has no entry.
        if (jClass.isAnonymousClass()) {
            str = null;
        } else if (jClass.isLocalClass()) {
            str = jClass.getSimpleName();
            Method enclosingMethod = jClass.getEnclosingMethod();
            if (enclosingMethod == null) {
                Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                if (enclosingConstructor == null) {
                    int index = n6.g.V(str, '$', 0, 6);
                    if (index != -1) {
                        str = str.substring(index + 1, str.length());
                        Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
                    }
                } else {
                    str = n6.g.i0(str, enclosingConstructor.getName() + "$");
                }
            } else {
                str = n6.g.i0(str, enclosingMethod.getName() + "$");
            }
        } else if (!jClass.isArray()) {
            str = (String) g6.d_2.d.get(jClass.getName());
            if (str == null) {
                str = jClass.getSimpleName();
            }
        } else {
            Class componentType = jClass.getComponentType();
            if (componentType.isPrimitive()) {
                String primitiveName = (String) g6.d_2.d.get(componentType.getName());
                if (primitiveName != null) {
                    str = primitiveName + "Array";
                }
            }
            if (str == null) {
                str = "Array";
            }
        }
        // The delegate's own toString fills the parentheses.
        return str + '(' + this.delegate + ')';
    }

    /**
     * Type erasure makes the cast to T a no-op, so any Throwable, checked or not, propagates as
     * is; the RuntimeException return type only lets callers write throw rethrow(error), so the
     * compiler treats the catch block as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

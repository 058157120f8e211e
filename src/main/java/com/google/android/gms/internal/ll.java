/*
 * Sets up once, in a(String, Context, nu), a set of reflected static methods: it turns strings
 * from oe into a byte payload and names, writes the payload to a temporary jar, loads it with
 * DexClassLoader, resolves eight methods into the static fields e to l, and then deletes the jar
 * and a matching .dex file. The static getters each call one of those methods and report any
 * lookup, reflection or shape failure as lm. The overrides c(Context) and e(Context) call the
 * inherited a(int, value) with fixed numeric keys, and each value is fetched independently of the
 * others. Setup state is static and shared by all instances, and the d flag is set only after
 * every step succeeds.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class ll extends jv
{
    /**
     * Set to true only when the whole setup succeeds; while it is false, every later call to
     * a(String, Context, nu) tries the setup again.
     */
    static boolean d = false;
    /**
     * Identifier stored by the setup and returned by a().
     */
    private static String m = null;
    private static Method e = null;
    private static Method f = null;
    private static Method g = null;
    private static Method h = null;
    private static Method i = null;
    private static Method j = null;
    private static Method k = null;
    private static Method l = null;
    /**
     * Decoder built from the encoder during setup; h and b(byte[], String) rely on it.
     */
    private static ob o = null;
    /**
     * Value of b() captured at setup; while it stays 0, e(Context) leaves out keys 17 and 23.
     */
    private static long n = 0;

    protected ll(Context context, nu encoder, oa options)
    {
        super(context, encoder, options);
    }

    /**
     * m is assigned before h runs, so this can return the identifier even when a later setup step
     * failed.
     */
    static String a()
        throws lm
    {
        if (m == null)
            throw new lm();
        return m;
    }

    /**
     * Calls the resolved method h with the context and encodes the backing array of the returned
     * ByteBuffer; a null result, an unresolved method or a reflection error all become lm.
     */
    static String a(Context context, nu encoder)
        throws lm
    {
        if (h == null)
            throw new lm();
        try
        {
            ByteBuffer localByteBuffer = (ByteBuffer)h.invoke(null, new Object[] { context });
            if (localByteBuffer == null)
                throw new lm();
            return encoder.a(localByteBuffer.array(), true);
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * A null event is rejected before the reflected call; metrics are passed through as given.
     */
    static ArrayList a(MotionEvent event, DisplayMetrics metrics)
        throws lm
    {
        if ((i == null) || (event == null))
            throw new lm();
        try
        {
            return (ArrayList)i.invoke(null, new Object[] { event, metrics });
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * Being static and synchronized, only one thread runs the setup at a time. The decoder is
     * created first because h needs it, and n is read last because b() needs e, which h resolves.
     * Failures of type lm or UnsupportedOperationException are swallowed and leave d false, while
     * any other exception reaches the caller.
     */
    protected static synchronized void a(String identifier, Context context, nu encoder)
    {
        if (!d)
        {
            try
            {
                o = new ob(encoder, null);
                m = identifier;
                h(context);
                n = b().longValue();
                d = true;
            }
            catch (lm localException)
            {
            }
            catch (UnsupportedOperationException localUnsupportedOperationException)
            {
            }
        }
    }

    /**
     * Calls the no-argument method held in e; callers unbox the Long and get lm when e is still
     * unresolved.
     */
    static Long b()
        throws lm
    {
        if (e == null)
            throw new lm();
        try
        {
            return (Long)e.invoke(null, new Object[0]);
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * Works like a(Context, nu) but calls the method held in k.
     */
    static String b(Context context, nu encoder)
        throws lm
    {
        if (k == null)
            throw new lm();
        try
        {
            ByteBuffer localByteBuffer = (ByteBuffer)k.invoke(null, new Object[] { context });
            if (localByteBuffer == null)
                throw new lm();
            return encoder.a(localByteBuffer.array(), true);
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * Turns an encoded string into bytes with the shared decoder and key and reads them as UTF-8;
     * decoder and charset errors both become lm.
     */
    private static String b(byte[] key, String encoded)
        throws lm
    {
        try
        {
            return new String(o.a(key, encoded), "UTF-8");
        }
        catch (oc localException)
        {
            throw new lm(localException);
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            throw new lm(localUnsupportedEncodingException);
        }
    }

    /**
     * Calls the no-argument method held in g and returns its String, which may be null.
     */
    static String c()
        throws lm
    {
        if (g == null)
            throw new lm();
        try
        {
            return (String)g.invoke(null, new Object[0]);
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * Calls the no-argument method held in f; the Long is unboxed by the caller.
     */
    static Long d()
        throws lm
    {
        if (f == null)
            throw new lm();
        try
        {
            return (Long)f.invoke(null, new Object[0]);
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * Unlike c(), a null String result is turned into lm here.
     */
    static String f(Context context)
        throws lm
    {
        if (j == null)
            throw new lm();
        try
        {
            String str = (String)j.invoke(null, new Object[] { context });
            if (str == null)
                throw new lm();
            return str;
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    /**
     * Any result other than a list of exactly two elements is rejected, which lets c(Context) read
     * indexes 0 and 1 without further checks.
     */
    static ArrayList g(Context context)
        throws lm
    {
        if (l == null)
            throw new lm();
        try
        {
            ArrayList localArrayList = (ArrayList)l.invoke(null, new Object[] { context });
            if ((localArrayList == null) || (localArrayList.size() != 2))
                throw new lm();
            return localArrayList;
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
            throw new lm(localIllegalAccessException);
        }
        catch (InvocationTargetException localInvocationTargetException)
        {
            throw new lm(localInvocationTargetException);
        }
    }

    // Decodes the bundled dex, writes it to a temporary jar, loads it and resolves
    // the reflected methods; the temporary files are removed afterwards.
    private static void h(Context context)
        throws lm
    {
        try
        {
            // The key is derived first because every later name and the payload itself are decoded
            // with it.
            byte[] key = o.a(oe.a());
            byte[] dexBytes = o.a(key, oe.b());
            File cacheDir = context.getCacheDir();
            // Falls back to the app-private "dex" directory when there is no cache directory; if
            // neither exists, setup fails with lm.
            if (cacheDir == null)
            {
                cacheDir = context.getDir("dex", 0);
                if (cacheDir == null)
                    throw new lm();
            }
            File dexFile = File.createTempFile("ads", ".jar", cacheDir);
            FileOutputStream outputStream = new FileOutputStream(dexFile);
            outputStream.write(dexBytes, 0, dexBytes.length);
            // The stream is closed before the loader opens the file, so the loader reads the
            // complete payload.
            outputStream.close();
            try
            {
                // cacheDir also serves as the loader's optimized output directory, which is why
                // the finally block removes a .dex file of the same name there.
                DexClassLoader loader = new DexClassLoader(dexFile.getAbsolutePath(), cacheDir.getAbsolutePath(), null,
                        context.getClassLoader());
                // Class names and method names are decoded at run time with the key; the parameter
                // types given to getMethod must match the loaded methods exactly, or
                // NoSuchMethodException stops the setup.
                Class<?> timeClass = loader.loadClass(b(key, oe.c()));
                Class<?> longValueClass = loader.loadClass(b(key, oe.o()));
                Class<?> stringValueClass = loader.loadClass(b(key, oe.i()));
                Class<?> contextBufferClass = loader.loadClass(b(key, oe.g()));
                Class<?> motionEventClass = loader.loadClass(b(key, oe.q()));
                Class<?> contextStringClass = loader.loadClass(b(key, oe.e()));
                Class<?> secondBufferClass = loader.loadClass(b(key, oe.m()));
                Class<?> contextListClass = loader.loadClass(b(key, oe.k()));
                e = timeClass.getMethod(b(key, oe.d()));
                f = longValueClass.getMethod(b(key, oe.p()));
                g = stringValueClass.getMethod(b(key, oe.j()));
                h = contextBufferClass.getMethod(b(key, oe.h()), Context.class);
                i = motionEventClass.getMethod(b(key, oe.r()), MotionEvent.class, DisplayMetrics.class);
                j = contextStringClass.getMethod(b(key, oe.f()), Context.class);
                k = secondBufferClass.getMethod(b(key, oe.n()), Context.class);
                l = contextListClass.getMethod(b(key, oe.l()), Context.class);
            }
            finally
            {
                // The finally block deletes the files whether or not resolution succeeded.
                String name = dexFile.getName();
                dexFile.delete();
                new File(cacheDir, name.replace(".jar", ".dex")).delete();
            }
            return;
        }
        catch (FileNotFoundException localFileNotFoundException)
        {
            throw new lm(localFileNotFoundException);
        }
        catch (IOException localIOException)
        {
            throw new lm(localIOException);
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
            throw new lm(localClassNotFoundException);
        }
        catch (oc localException)
        {
            throw new lm(localException);
        }
        catch (NoSuchMethodException localNoSuchMethodException)
        {
            throw new lm(localNoSuchMethodException);
        }
        catch (NullPointerException localNullPointerException)
        {
            throw new lm(localNullPointerException);
        }
    }

    // Each value is optional: a failed lookup is skipped, an IOException stops the collection.
    @Override
    protected void c(Context context)
    {
        try
        {
            // Records under keys 1, 2, 25, 31, 32 and 33 in that order; keys 31 and 32 are the two
            // elements returned by g(context).
            a(1, c());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            a(2, a());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            a(25, b().longValue());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            ArrayList localArrayList = g(context);
            a(31, ((Long)localArrayList.get(0)).longValue());
            a(32, ((Long)localArrayList.get(1)).longValue());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        // An IOException in this last step simply ends the method, as returning would.
        try
        {
            a(33, d().longValue());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
        }
    }

    // Each value is optional: a failed lookup is skipped, an IOException stops the collection.
    @Override
    protected void e(Context context)
    {
        try
        {
            // Records the identifier under key 2 before the value of c() under key 1, the reverse
            // of the order in c(Context).
            a(2, a());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            a(1, c());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            // Also records the change since setup; for example, with n = 1000 and a current value
            // of 1600, key 17 gets 600 and key 23 gets 1000.
            long l = b().longValue();
            a(25, l);
            if (n != 0L)
            {
                a(17, l - n);
                a(23, n);
            }
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            // Passes the inherited fields a_3 and b as event and metrics; the first two elements
            // go under keys 14 and 15, and a third element, if present, goes under key 16.
            ArrayList localArrayList = a(a_3, b);
            a(14, ((Long)localArrayList.get(0)).longValue());
            a(15, ((Long)localArrayList.get(1)).longValue());
            if (localArrayList.size() >= 3)
                a(16, ((Long)localArrayList.get(2)).longValue());
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            // Both encoded buffer values use the inherited encoder c; key 27 comes from method h
            // and key 29 from method k.
            a(27, a(context, c));
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
            return;
        }
        try
        {
            a(29, b(context, c));
        }
        catch (lm localException)
        {
        }
        catch (IOException localIOException)
        {
        }
    }
}

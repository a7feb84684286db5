/*
 * Static helpers that build strings or do small integer arithmetic, plus two Binder-related ones.
 * Most append their arguments in order to a StringBuilder, and an int capacity only presizes the
 * builder. readService turns a parcel's strong binder into an IObjectWrapper and recycles the
 * parcel. remoteError passes its message and cause to e_2.c and returns a new RemoteException. The
 * methods share no state.
 */
package app.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.e.f_2;
import b.e.b.a.d.q.e_2;
import b.e.b.a.g.a.ew1;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import com.google.android.gms.dynamic.IObjectWrapper;

public class Helpers {
    /**
     * Multiplies before dividing in integer math: value 7, multiplier 3, divisor 2 and offset 1
     * give 21 / 2 + 1 = 11. The product can overflow int before the division, and a divisor of 0
     * throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * The returned exception carries neither msg nor cause; the caller throws it.
     */
    public static RemoteException remoteError(String msg, Throwable cause) {
        e_2.c(msg, cause);
        return new RemoteException();
    }

    /**
     * The parcel is recycled here, so the caller must not use it afterwards, and its read position
     * must already be at the binder.
     */
    public static IObjectWrapper readService(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper service = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return service;
    }

    /**
     * capacity does not limit the result: (4, "id", 12345) still gives "id12345".
     */
    public static String concatWithInt(int capacity, String prefix, int number) {
        return new StringBuilder(capacity).append(prefix).append(number).toString();
    }

    public static String concatMixed(int capacity, String prefix, int number, String middle, int value) {
        return new StringBuilder(capacity).append(prefix).append(number).append(middle).append(value).toString();
    }

    public static String concatTwo(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String concatThree(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * Appends a description of the view, its adapter, layout manager and context to whatever sb
     * already holds, then returns all of it.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        sb.append(" ").append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatAll(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilderQuad(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder startBuilder(String value) {
        return new StringBuilder().append(value);
    }

    /**
     * Both e_2.a calls run before the put, so the map changes only if neither throws. The stored
     * entry uses mapKey and mapValue, not key and value.
     */
    public static void putValidated(String key, String keyMessage, ew1 value, String valueMessage, LinkedHashMap map, String mapKey, ew1 mapValue) {
        e_2.a(key, keyMessage);
        e_2.a(value, valueMessage);
        map.put(mapKey, mapValue);
    }

    public static int addWithCode(int a, int b, int c, int value) {
        return f_2.c(a) + b + c + value;
    }

    /**
     * String.valueOf turns a null text into "null", so lengthPlus(null, 2) is 6.
     */
    public static int lengthPlus(String text, int value) {
        return String.valueOf(text).length() + value;
    }

    public static String buildQuad(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }
}

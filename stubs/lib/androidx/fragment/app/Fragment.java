// Stand-in for the support library's fragment, on the platform's.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment
{
}

// Stand-in for the support library's AppCompatActivity, which is served only as AARs that Maven
// puts on no class path: the framework Activity under that name.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

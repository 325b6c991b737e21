// Stand-in for the compat activity of the androidx appcompat library under its long name: the
// same activity as c_2.
package androidx.appcompat.app;

/**
 * The same activity as c_2, under the name that most screens extend.
 */
public class AppCompatActivity extends c_2 {
}

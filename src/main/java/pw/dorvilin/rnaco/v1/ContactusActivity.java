/*
 * Declares no members, so AppCompatActivity's behavior applies unchanged.
 */
package pw.dorvilin.rnaco.v1;

import android.support.v7.app.AppCompatActivity;

public class ContactusActivity extends AppCompatActivity {
}

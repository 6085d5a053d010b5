/*
 * Opened when the user changes school or logs out; the app's code hands it nothing, so it shows
 * an empty ExtrasActivity.
 */
package verma.saga.info.padhebharat;

public class DoActivity extends ExtrasActivity {
}

/*
 * Opened by BySearch to skip the school search; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class MainActivity extends ExtrasActivity {
}

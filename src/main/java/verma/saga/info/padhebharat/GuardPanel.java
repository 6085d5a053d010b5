/*
 * The guard's panel, opened by GuardLogin after a login; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class GuardPanel extends ExtrasActivity {
}

/*
 * The competition screen of the school home; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class compinfo extends ExtrasActivity {
}

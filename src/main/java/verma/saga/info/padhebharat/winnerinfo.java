/*
 * The competition winners screen of the school home; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class winnerinfo extends ExtrasActivity {
}

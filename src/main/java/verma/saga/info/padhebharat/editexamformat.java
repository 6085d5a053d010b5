/*
 * Opened by examformat_showall with an exam format's fields to edit it; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class editexamformat extends ExtrasActivity {
}

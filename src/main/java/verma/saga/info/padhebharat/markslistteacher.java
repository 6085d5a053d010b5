/*
 * Opened by examformat_showall_teacher with an exam format's fields for student-wise marks
 * entry; shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class markslistteacher extends ExtrasActivity {
}

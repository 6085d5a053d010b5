/*
 * Opened by examformat_showall_teacher with an exam format's fields for class-wise marks entry;
 * shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class webview_exam extends ExtrasActivity {
}

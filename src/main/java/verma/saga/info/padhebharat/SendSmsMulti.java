/*
 * Opened by alumniactivity1 to message the ticked people (numbers); shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class SendSmsMulti extends ExtrasActivity {
}

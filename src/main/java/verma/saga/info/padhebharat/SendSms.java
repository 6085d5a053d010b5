/*
 * Opened from an old alumni card to message that person (smsidintent, smsnameintent,
 * smsclassintent); shows what it is handed.
 */
package verma.saga.info.padhebharat;

public class SendSms extends ExtrasActivity {
}

/*
 * Opened by splashmainstuliveclass to join a live class (studentname, meetingid,
 * meetingpassword, datetime, addedby, subject, topic, checkzak, checkzas, checkjurl); shows what
 * it is handed.
 */
package verma.saga.info.padhebharat;

public class MainActivity2 extends ExtrasActivity {
}

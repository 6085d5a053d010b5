/*
 * Started by assigntransport (request 1) with the vehicle (vno) and date (datecheck): hands back
 * the pickup message as pickmsg.
 */
package verma.saga.info.padhebharat;

public class vehiclelocationpick extends ResultActivity {

    public vehiclelocationpick() {
        super("pickmsg", 901);
    }
}

/*
 * Started by assigntransport (request 0) to pick a vehicle: hands back its number as vehinum.
 */
package verma.saga.info.padhebharat;

public class driverslistvehicle extends ResultActivity {

    public driverslistvehicle() {
        super("vehinum", 900);
    }
}

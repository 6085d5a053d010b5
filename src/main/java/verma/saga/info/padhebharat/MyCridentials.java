/*
 * Holds a counter starting at zero and a flag starting false.
 */
package verma.saga.info.padhebharat;

public class MyCridentials {
    int count=0;
    boolean flag=false;
}

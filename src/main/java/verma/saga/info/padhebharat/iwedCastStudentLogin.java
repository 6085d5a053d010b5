/*
 * One login reply: the user's name, id and the service's answer (value).
 */
package verma.saga.info.padhebharat;

public class iwedCastStudentLogin {
    private String cdiaryId, name, value;

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * One staff member from the school's directory, as the task screen lists them.
 */
package verma.saga.info.padhebharat;

/**
 * Four string fields, each null until its setter runs; no value is checked, trimmed or parsed
 * here, so ids and roll numbers stay text exactly as they were given.
 */
public class DetailModelStudentInfo {
    private String cdiaryId, classDetail, name, rollNum;

    public String getCdiaryId() {
        return cdiaryId;
    }

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    public String getClassDetail() {
        return classDetail;
    }

    public void setClassDetail(String classDetail) {
        this.classDetail = classDetail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRollNum(String rollNum) {
        this.rollNum = rollNum;
    }
}

/*
 * A row with timetable-like fields; the behaviour screen fills it with one behaviour record:
 * name, datetime (time), warning (faculty), student id (sendto), given by (subject), card
 * (branch) and id (day).
 */
package verma.saga.info.padhebharat;

public class iwedCastTimeTable {
    private String branch, day, faculty, name, sendTo, subject, time;

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

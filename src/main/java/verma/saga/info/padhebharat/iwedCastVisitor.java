/*
 * A general-purpose row that several screens fill: a leave application, a daily note (vid,
 * vname), a rhyme (vid title, vname url, timing, medium, image) or an album (vid title, vtiming
 * time, vname id).
 */
package verma.saga.info.padhebharat;

/**
 * One shape serves several kinds of rows, so which fields hold values depends on the code that
 * filled the instance; any field a filler never set stays null.
 */
public class iwedCastVisitor {
    /**
     * Twenty-two String fields with no validation: dates such as fromdate and todate are kept as
     * text, so ordering them compares characters, not days, unless the caller parses them first.
     */
    private String admissionrollno, approveby, approvewhen, fromdate, halfdayvalue, halfdayvalue2,
            leaveid, leavesaavailed, profession, reasonsforleave, status, studentteacherid,
            teacherclass, teacherdatetime, teacherName, todate, transportvalue, vid, vmedium, vname,
            vstudentimage, vtiming;

    public void setAdmissionrollno(String admissionrollno) {
        this.admissionrollno = admissionrollno;
    }

    public void setApproveby(String approveby) {
        this.approveby = approveby;
    }

    public void setApprovewhen(String approvewhen) {
        this.approvewhen = approvewhen;
    }

    /**
     * Returns the start-date text as stored; nothing checks that it comes before todate.
     */
    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setHalfdayvalue(String halfdayvalue) {
        this.halfdayvalue = halfdayvalue;
    }

    public void setHalfdayvalue2(String halfdayvalue2) {
        this.halfdayvalue2 = halfdayvalue2;
    }

    /**
     * Id text returned unchanged; the class does not require it to be unique.
     */
    public String getLeaveid() {
        return leaveid;
    }

    public void setLeaveid(String leaveid) {
        this.leaveid = leaveid;
    }

    public void setLeavesaavailed(String leavesaavailed) {
        this.leavesaavailed = leavesaavailed;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getReasonsforleave() {
        return reasonsforleave;
    }

    public void setReasonsforleave(String reasonsforleave) {
        this.reasonsforleave = reasonsforleave;
    }

    /**
     * Status text as supplied; the class defines no fixed set of status values, so a caller
     * branching on it must handle unknown or null values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudentteacherid() {
        return studentteacherid;
    }

    public void setStudentteacherid(String studentteacherid) {
        this.studentteacherid = studentteacherid;
    }

    public void setTeacherclass(String teacherclass) {
        this.teacherclass = teacherclass;
    }

    public void setTeacherdatetime(String teacherdatetime) {
        this.teacherdatetime = teacherdatetime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setTransportvalue(String transportvalue) {
        this.transportvalue = transportvalue;
    }

    /**
     * Returns whatever the filler stored here; the class puts no format on it.
     */
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVmedium() {
        return vmedium;
    }

    public void setVmedium(String vmedium) {
        this.vmedium = vmedium;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVstudentimage() {
        return vstudentimage;
    }

    public void setVstudentimage(String vstudentimage) {
        this.vstudentimage = vstudentimage;
    }

    /**
     * Null until setVtiming is called.
     */
    public String getVtiming() {
        return vtiming;
    }

    public void setVtiming(String vtiming) {
        this.vtiming = vtiming;
    }
}

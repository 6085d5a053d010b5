/*
 * One live-class item as the onlinelearning service returns it for the student's class, with the
 * meeting's id (videourl), password (message) and join fields (checkzak, checkzas, checkjurl).
 */
package verma.saga.info.padhebharat;

/**
 * A mutable holder with no declared constructor, so Java supplies the public no-argument one, and
 * the object is filled one setter at a time. Nothing in it validates, converts or derives a value;
 * each getter hands back exactly what its setter last stored.
 */
public class iwedCastpadhezoomstu {
    /**
     * Every field is a String, including counts and scores such as like, unlike, rating and views,
     * so any numeric handling belongs to the code that reads them. Each field stays null until its
     * setter runs.
     */
    private String address, checkjurl, classdetail, comment, comment2, commentdatetime,
            commentdatetime2, datetime, like, linktype, medium, message, mobilenumber, multiStuId,
            multiStuName, multiStuPass, profession, profession2, rating, scheckzak, scheckzas,
            schoolcode, schoolname, studentClass, studentClass2, studentId2, studentId3,
            studentName, studentName2, subject, teachername, topic, unlike, videoid, videourl,
            views;

    /**
     * Each setter overwrites the previous value on every call. A later call with null or an empty
     * string replaces what was there, with no check.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns null if setCheckjurl never ran; callers that build a join request from it must
     * handle that case.
     */
    public String getCheckjurl() {
        return checkjurl;
    }

    public void setCheckjurl(String checkjurl) {
        this.checkjurl = checkjurl;
    }

    public void setClassdetail(String classdetail) {
        this.classdetail = classdetail;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setComment2(String comment2) {
        this.comment2 = comment2;
    }

    public void setCommentdatetime(String commentdatetime) {
        this.commentdatetime = commentdatetime;
    }

    public void setCommentdatetime2(String commentdatetime2) {
        this.commentdatetime2 = commentdatetime2;
    }

    /**
     * The date and time stay as the service's text. Nothing here parses or checks the format, so
     * ordering or comparing items by it is up to the caller.
     */
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * The value is returned as stored, so an empty or null message is passed on unchanged.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setMultiStuId(String multiStuId) {
        this.multiStuId = multiStuId;
    }

    public void setMultiStuName(String multiStuName) {
        this.multiStuName = multiStuName;
    }

    public void setMultiStuPass(String multiStuPass) {
        this.multiStuPass = multiStuPass;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfession2(String profession2) {
        this.profession2 = profession2;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * scheckzak and scheckzas are independent plain fields: either may be set without the other,
     * and a reader may get one filled and the other null.
     */
    public String getScheckzak() {
        return scheckzak;
    }

    public void setScheckzak(String scheckzak) {
        this.scheckzak = scheckzak;
    }

    public String getScheckzas() {
        return scheckzas;
    }

    public void setScheckzas(String scheckzas) {
        this.scheckzas = scheckzas;
    }

    public void setSchoolcode(String schoolcode) {
        this.schoolcode = schoolcode;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setStudentClass(String studentClass) {
        this.studentClass = studentClass;
    }

    public void setStudentClass2(String studentClass2) {
        this.studentClass2 = studentClass2;
    }

    public void setStudentId2(String studentId2) {
        this.studentId2 = studentId2;
    }

    public void setStudentId3(String studentId3) {
        this.studentId3 = studentId3;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentName2(String studentName2) {
        this.studentName2 = studentName2;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUnlike(String unlike) {
        this.unlike = unlike;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    /**
     * Returned as raw text. Nothing here checks that it is a URL or a number, whatever the field's
     * name suggests.
     */
    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setViews(String views) {
        this.views = views;
    }
}

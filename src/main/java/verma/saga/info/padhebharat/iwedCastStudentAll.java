/*
 * One person from the school's directory (student, alumnus or staff), with the selected flag
 * that the list's check box sets.
 */
package verma.saga.info.padhebharat;

/**
 * Mutable record built empty through the implicit constructor and filled field by field; it
 * overrides neither equals nor hashCode, so two rows with the same id are still distinct objects
 * to a list or set.
 */
public class iwedCastStudentAll {
    /**
     * Each of the forty-one directory attributes, dates, height, weight and numbers included, is
     * held as a String exactly as supplied, so "12" and "012" stay different and no arithmetic or
     * date logic happens here.
     */
    private String address, adharCard, alternate, bloodGroup, busNo, category, cdiaryId, classs,
            contact, doa, dob, email, enroll, father, gender, guardian, height, image, inSchool,
            lastClass, lastSchool, message, mother, name, nationality, nccScout, oldNew, pass,
            profession, regisNum, religion, rfid, rightToEducation, rollNum, schoolHouse, sec,
            tcIssued, tcIssuedDate, token, transport, weight;
    /**
     * Starts false, so a freshly built row is unselected until setSelected(true) is called; it is
     * the only field that is not text.
     */
    private boolean selected;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdharCard(String adharCard) {
        this.adharCard = adharCard;
    }

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the stored id unchanged, null until setCdiaryId runs; the class does not require ids
     * to be unique across rows.
     */
    public String getCdiaryId() {
        return cdiaryId;
    }

    public void setCdiaryId(String cdiaryId) {
        this.cdiaryId = cdiaryId;
    }

    /**
     * The value is whatever text was last passed to setClasss, or null if it was never called.
     */
    public String getClasss() {
        return classs;
    }

    public void setClasss(String classs) {
        this.classs = classs;
    }

    /**
     * Contact text comes back as given, with no trimming or normalising, so comparing two contacts
     * is an exact string match.
     */
    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Enrolment text is returned as stored; no format or uniqueness is checked here.
     */
    public String getEnroll() {
        return enroll;
    }

    public void setEnroll(String enroll) {
        this.enroll = enroll;
    }

    public void setFather(String father) {
        this.father = father;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInSchool(String inSchool) {
        this.inSchool = inSchool;
    }

    public void setLastClass(String lastClass) {
        this.lastClass = lastClass;
    }

    public void setLastSchool(String lastSchool) {
        this.lastSchool = lastSchool;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMother(String mother) {
        this.mother = mother;
    }

    /**
     * Null until setName is called.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNccScout(String nccScout) {
        this.nccScout = nccScout;
    }

    public void setOldNew(String oldNew) {
        this.oldNew = oldNew;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * Returns the text set by setProfession; the class gives it no fixed set of values.
     */
    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRegisNum(String regisNum) {
        this.regisNum = regisNum;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public void setRightToEducation(String rightToEducation) {
        this.rightToEducation = rightToEducation;
    }

    public void setRollNum(String rollNum) {
        this.rollNum = rollNum;
    }

    public void setSchoolHouse(String schoolHouse) {
        this.schoolHouse = schoolHouse;
    }

    /**
     * Section text returned exactly as set, or null if never set.
     */
    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTcIssued(String tcIssued) {
        this.tcIssued = tcIssued;
    }

    public void setTcIssuedDate(String tcIssuedDate) {
        this.tcIssuedDate = tcIssuedDate;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Reads the flag kept by setSelected; false for any row whose flag was never set.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Each call overwrites the flag, so the last call wins: true, then true, then false leaves it
     * false.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

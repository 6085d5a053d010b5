/*
 * One student's marks for one exam as the marks service returns them: subjects with their marks,
 * limits and grades, totals, result, and the student's record fields.
 */
package verma.saga.info.padhebharat;

/**
 * A plain holder filled field by field through its setters; nothing is parsed, so marks, limits,
 * totals and attendance stay strings and are never added or compared here. CustomListAdapterMarks
 * reads name, rollno, title, classDetail, attendance, totalattendance, total, result and the text
 * that getSubjects builds.
 */
public class iwedCastMarks {
    /**
     * Every field starts null and stays null until its setter runs, which matters because
     * getSubjects and the list row join values by concatenation, where a null prints as the text
     * null; getSubjects skips a subject only when its name is null or empty.
     */
    private String attendance, classDetail, contactno, dateOfBirth, enrollment_number, fathername,
            grade1, grade10, grade2, grade21, grade22, grade23, grade24, grade3, grade31, grade32,
            grade33, grade34, grade35, grade4, grade5, grade6, grade7, grade8, grade9, gradeName21,
            gradeName22, gradeName23, gradeName24, gradeName31, gradeName32, gradeName33,
            gradeName34, gradeName35, height, limitmark1, limitmark10, limitmark11, limitmark12,
            limitmark13, limitmark14, limitmark15, limitmark2, limitmark3, limitmark4, limitmark5,
            limitmark6, limitmark7, limitmark8, limitmark9, marks1, marks10, marks11, marks12,
            marks13, marks14, marks15, marks2, marks3, marks4, marks5, marks6, marks7, marks8,
            marks9, message, mothername, name, notebook, notebook2, notebookmaxmarks,
            notebookmaxmarks2, result, rollno, schoolhouse, subenricment, subenricment2,
            subenricmentmax, subenricmentmax2, subject1, subject10, subject11, subject12, subject13,
            subject14, subject15, subject2, subject3, subject4, subject5, subject6, subject7,
            subject8, subject9, title, total, totalattendance, weight;

    /**
     * Printed by CustomListAdapterMarks before totalattendance as a fraction, so attendance 180
     * with totalattendance 200 shows as "Attendance 180/200".
     */
    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    /**
     * Follows the exam title in the row's detail line, so title Term 1 with classDetail 5 A reads
     * "Term 1 - 5 A".
     */
    public String getClassDetail() {
        return classDetail;
    }

    public void setClassDetail(String classDetail) {
        this.classDetail = classDetail;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getEnrollment_number() {
        return enrollment_number;
    }

    public void setEnrollment_number(String enrollment_number) {
        this.enrollment_number = enrollment_number;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    /**
     * Grades 1 to 10 pair with subjects 1 to 10 in getSubjects; a null or empty grade leaves only
     * the marks and limit on that subject's line.
     */
    public void setGrade1(String grade1) {
        this.grade1 = grade1;
    }

    public void setGrade10(String grade10) {
        this.grade10 = grade10;
    }

    public void setGrade2(String grade2) {
        this.grade2 = grade2;
    }

    public void setGrade21(String grade21) {
        this.grade21 = grade21;
    }

    public void setGrade22(String grade22) {
        this.grade22 = grade22;
    }

    public void setGrade23(String grade23) {
        this.grade23 = grade23;
    }

    public void setGrade24(String grade24) {
        this.grade24 = grade24;
    }

    public void setGrade3(String grade3) {
        this.grade3 = grade3;
    }

    public void setGrade31(String grade31) {
        this.grade31 = grade31;
    }

    public void setGrade32(String grade32) {
        this.grade32 = grade32;
    }

    public void setGrade33(String grade33) {
        this.grade33 = grade33;
    }

    public void setGrade34(String grade34) {
        this.grade34 = grade34;
    }

    public void setGrade35(String grade35) {
        this.grade35 = grade35;
    }

    public void setGrade4(String grade4) {
        this.grade4 = grade4;
    }

    public void setGrade5(String grade5) {
        this.grade5 = grade5;
    }

    public void setGrade6(String grade6) {
        this.grade6 = grade6;
    }

    public void setGrade7(String grade7) {
        this.grade7 = grade7;
    }

    public void setGrade8(String grade8) {
        this.grade8 = grade8;
    }

    public void setGrade9(String grade9) {
        this.grade9 = grade9;
    }

    public void setGradeName21(String gradeName21) {
        this.gradeName21 = gradeName21;
    }

    public void setGradeName22(String gradeName22) {
        this.gradeName22 = gradeName22;
    }

    public void setGradeName23(String gradeName23) {
        this.gradeName23 = gradeName23;
    }

    public void setGradeName24(String gradeName24) {
        this.gradeName24 = gradeName24;
    }

    public void setGradeName31(String gradeName31) {
        this.gradeName31 = gradeName31;
    }

    public void setGradeName32(String gradeName32) {
        this.gradeName32 = gradeName32;
    }

    public void setGradeName33(String gradeName33) {
        this.gradeName33 = gradeName33;
    }

    public void setGradeName34(String gradeName34) {
        this.gradeName34 = gradeName34;
    }

    public void setGradeName35(String gradeName35) {
        this.gradeName35 = gradeName35;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Each limit mark is printed after a slash that follows its marks, so marks1 45 with
     * limitmark1 50 shows as 45/50; neither value is checked against the other.
     */
    public void setLimitmark1(String limitmark1) {
        this.limitmark1 = limitmark1;
    }

    /**
     * Subjects pair by number suffix, not by declaration order: limitmark10 goes with subject10
     * and marks10 even though its setter sits between those of 1 and 2.
     */
    public void setLimitmark10(String limitmark10) {
        this.limitmark10 = limitmark10;
    }

    public void setLimitmark11(String limitmark11) {
        this.limitmark11 = limitmark11;
    }

    public void setLimitmark12(String limitmark12) {
        this.limitmark12 = limitmark12;
    }

    public void setLimitmark13(String limitmark13) {
        this.limitmark13 = limitmark13;
    }

    public void setLimitmark14(String limitmark14) {
        this.limitmark14 = limitmark14;
    }

    public void setLimitmark15(String limitmark15) {
        this.limitmark15 = limitmark15;
    }

    public void setLimitmark2(String limitmark2) {
        this.limitmark2 = limitmark2;
    }

    public void setLimitmark3(String limitmark3) {
        this.limitmark3 = limitmark3;
    }

    public void setLimitmark4(String limitmark4) {
        this.limitmark4 = limitmark4;
    }

    public void setLimitmark5(String limitmark5) {
        this.limitmark5 = limitmark5;
    }

    public void setLimitmark6(String limitmark6) {
        this.limitmark6 = limitmark6;
    }

    public void setLimitmark7(String limitmark7) {
        this.limitmark7 = limitmark7;
    }

    public void setLimitmark8(String limitmark8) {
        this.limitmark8 = limitmark8;
    }

    public void setLimitmark9(String limitmark9) {
        this.limitmark9 = limitmark9;
    }

    /**
     * Stored as any text, not only a number, and printed unchanged by getSubjects.
     */
    public void setMarks1(String marks1) {
        this.marks1 = marks1;
    }

    public void setMarks10(String marks10) {
        this.marks10 = marks10;
    }

    public void setMarks11(String marks11) {
        this.marks11 = marks11;
    }

    public void setMarks12(String marks12) {
        this.marks12 = marks12;
    }

    public void setMarks13(String marks13) {
        this.marks13 = marks13;
    }

    public void setMarks14(String marks14) {
        this.marks14 = marks14;
    }

    public void setMarks15(String marks15) {
        this.marks15 = marks15;
    }

    public void setMarks2(String marks2) {
        this.marks2 = marks2;
    }

    public void setMarks3(String marks3) {
        this.marks3 = marks3;
    }

    public void setMarks4(String marks4) {
        this.marks4 = marks4;
    }

    public void setMarks5(String marks5) {
        this.marks5 = marks5;
    }

    public void setMarks6(String marks6) {
        this.marks6 = marks6;
    }

    public void setMarks7(String marks7) {
        this.marks7 = marks7;
    }

    public void setMarks8(String marks8) {
        this.marks8 = marks8;
    }

    public void setMarks9(String marks9) {
        this.marks9 = marks9;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMothername() {
        return mothername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    /**
     * Starts the row title; a null name prints as null before the bracketed roll number.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotebook(String notebook) {
        this.notebook = notebook;
    }

    public void setNotebook2(String notebook2) {
        this.notebook2 = notebook2;
    }

    public void setNotebookmaxmarks(String notebookmaxmarks) {
        this.notebookmaxmarks = notebookmaxmarks;
    }

    public void setNotebookmaxmarks2(String notebookmaxmarks2) {
        this.notebookmaxmarks2 = notebookmaxmarks2;
    }

    /**
     * Ends the row's last line after the total, so total 420 with result Pass reads "Total 420,
     * Pass".
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Shown in brackets after the name in the row title, so a roll number of 12 appears as (12).
     */
    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getSchoolhouse() {
        return schoolhouse;
    }

    public void setSchoolhouse(String schoolhouse) {
        this.schoolhouse = schoolhouse;
    }

    public void setSubenricment(String subenricment) {
        this.subenricment = subenricment;
    }

    public void setSubenricment2(String subenricment2) {
        this.subenricment2 = subenricment2;
    }

    public void setSubenricmentmax(String subenricmentmax) {
        this.subenricmentmax = subenricmentmax;
    }

    public void setSubenricmentmax2(String subenricmentmax2) {
        this.subenricmentmax2 = subenricmentmax2;
    }

    /**
     * A subject's name decides whether its line appears at all: getSubjects writes subject N only
     * when this value is non-null and non-empty, so clearing a name also hides that subject's
     * marks, limit and grade.
     */
    public void setSubject1(String subject1) {
        this.subject1 = subject1;
    }

    public void setSubject10(String subject10) {
        this.subject10 = subject10;
    }

    /**
     * Subjects 11 to 15 have a null grade in getSubjects' table, so their lines never show a grade
     * whatever else is set.
     */
    public void setSubject11(String subject11) {
        this.subject11 = subject11;
    }

    public void setSubject12(String subject12) {
        this.subject12 = subject12;
    }

    public void setSubject13(String subject13) {
        this.subject13 = subject13;
    }

    public void setSubject14(String subject14) {
        this.subject14 = subject14;
    }

    public void setSubject15(String subject15) {
        this.subject15 = subject15;
    }

    public void setSubject2(String subject2) {
        this.subject2 = subject2;
    }

    public void setSubject3(String subject3) {
        this.subject3 = subject3;
    }

    public void setSubject4(String subject4) {
        this.subject4 = subject4;
    }

    public void setSubject5(String subject5) {
        this.subject5 = subject5;
    }

    public void setSubject6(String subject6) {
        this.subject6 = subject6;
    }

    public void setSubject7(String subject7) {
        this.subject7 = subject7;
    }

    public void setSubject8(String subject8) {
        this.subject8 = subject8;
    }

    public void setSubject9(String subject9) {
        this.subject9 = subject9;
    }

    /**
     * The exam name that opens the row's detail line, before the class.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Taken as given and not computed here from the marks fields, so it is shown even if it does
     * not match them.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalattendance() {
        return totalattendance;
    }

    public void setTotalattendance(String totalattendance) {
        this.totalattendance = totalattendance;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /** Each subject that has a name, one a line: its marks out of its limit mark, and its grade if any. */
    public String getSubjects() {
        // Builds a fixed table of fifteen rows, each holding name, marks, limit and grade in
        // subject order 1 to 15, with rows 11 to 15 carrying a null grade. The table is rebuilt on
        // each call, so the result always reflects the current field values.
        String[][] subjects = {{subject1, marks1, limitmark1, grade1},
                {subject2, marks2, limitmark2, grade2},
                {subject3, marks3, limitmark3, grade3},
                {subject4, marks4, limitmark4, grade4},
                {subject5, marks5, limitmark5, grade5},
                {subject6, marks6, limitmark6, grade6},
                {subject7, marks7, limitmark7, grade7},
                {subject8, marks8, limitmark8, grade8},
                {subject9, marks9, limitmark9, grade9},
                {subject10, marks10, limitmark10, grade10},
                {subject11, marks11, limitmark11, null},
                {subject12, marks12, limitmark12, null},
                {subject13, marks13, limitmark13, null},
                {subject14, marks14, limitmark14, null},
                {subject15, marks15, limitmark15, null}};
        // Starts empty; if no subject has a name, the method returns the empty string and the row
        // moves straight on to the attendance text.
        StringBuilder lines = new StringBuilder();
        // Rows are visited in table order, so lines come out in subject-number order, not
        // alphabetically, and a skipped subject leaves no blank line.
        for (String[] subject : subjects) {
            // Only the name is tested; a named subject with null marks or limit still gets a line
            // that prints null in that place, such as "Science null/100".
            if (subject[0] != null && !subject[0].isEmpty()) {
                // Subject1 Maths with marks1 78, limitmark1 100 and grade1 A gives "Maths 78/100
                // A"; with grade1 empty it gives "Maths 78/100" and no trailing space, because the
                // space is added only together with a grade. Every line ends in a newline.
                lines.append(subject[0]).append(' ').append(subject[1]).append('/').append(subject[2])
                        .append(subject[3] == null || subject[3].isEmpty() ? "" : " " + subject[3]).append('\n');
            }
        }
        // The trailing newline stays, which lets CustomListAdapterMarks append "Attendance"
        // straight after this text and still start it on its own line.
        return lines.toString();
    }
}

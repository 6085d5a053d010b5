/*
 * One exam format as the marks service returns it: exam name (content), class (date), id
 * (thoughtid), subjects with their maximum marks and the format's options.
 */
package verma.saga.info.padhebharat;

/**
 * Mutable holder with only the implicit constructor; every field has both a getter and a setter,
 * each a direct read or write with no checks or conversion.
 */
public class iwedCastdeletethought {
    /**
     * Fifty-seven String fields declared in character order, so sub10 to sub15 come before sub2
     * and likewise for subm; maximum marks are text, so a caller summing them must parse each one
     * and deal with null or non-numeric values.
     */
    private String content, createdby, createddate, date, editoption, editoptionmarks, examstatus,
            marksgrade, notebook, notebook2, notebookmaxmarks, notebookmaxmarks2, p2gn1, p2gn2,
            p2gn3, p2gn4, p3gn1, p3gn2, p3gn3, p3gn4, p3gn5, resultout, sub1, sub10, sub11, sub12,
            sub13, sub14, sub15, sub2, sub3, sub4, sub5, sub6, sub7, sub8, sub9, subenricment,
            subenricment2, subenricmentmax, subenricmentmax2, subm1, subm10, subm11, subm12, subm13,
            subm14, subm15, subm2, subm3, subm4, subm5, subm6, subm7, subm8, subm9, thoughtid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEditoption() {
        return editoption;
    }

    public void setEditoption(String editoption) {
        this.editoption = editoption;
    }

    public String getEditoptionmarks() {
        return editoptionmarks;
    }

    public void setEditoptionmarks(String editoptionmarks) {
        this.editoptionmarks = editoptionmarks;
    }

    /**
     * Status text passed through untouched; the class gives it no fixed set of values.
     */
    public String getExamstatus() {
        return examstatus;
    }

    public void setExamstatus(String examstatus) {
        this.examstatus = examstatus;
    }

    public String getMarksgrade() {
        return marksgrade;
    }

    public void setMarksgrade(String marksgrade) {
        this.marksgrade = marksgrade;
    }

    public String getNotebook() {
        return notebook;
    }

    public void setNotebook(String notebook) {
        this.notebook = notebook;
    }

    public String getNotebook2() {
        return notebook2;
    }

    public void setNotebook2(String notebook2) {
        this.notebook2 = notebook2;
    }

    public String getNotebookmaxmarks() {
        return notebookmaxmarks;
    }

    public void setNotebookmaxmarks(String notebookmaxmarks) {
        this.notebookmaxmarks = notebookmaxmarks;
    }

    public String getNotebookmaxmarks2() {
        return notebookmaxmarks2;
    }

    public void setNotebookmaxmarks2(String notebookmaxmarks2) {
        this.notebookmaxmarks2 = notebookmaxmarks2;
    }

    /**
     * The p2gn fields run from one to four and the p3gn fields from one to five; the class keeps
     * them as independent strings with no link between the two groups.
     */
    public String getP2gn1() {
        return p2gn1;
    }

    public void setP2gn1(String p2gn1) {
        this.p2gn1 = p2gn1;
    }

    public String getP2gn2() {
        return p2gn2;
    }

    public void setP2gn2(String p2gn2) {
        this.p2gn2 = p2gn2;
    }

    public String getP2gn3() {
        return p2gn3;
    }

    public void setP2gn3(String p2gn3) {
        this.p2gn3 = p2gn3;
    }

    public String getP2gn4() {
        return p2gn4;
    }

    public void setP2gn4(String p2gn4) {
        this.p2gn4 = p2gn4;
    }

    public String getP3gn1() {
        return p3gn1;
    }

    public void setP3gn1(String p3gn1) {
        this.p3gn1 = p3gn1;
    }

    public String getP3gn2() {
        return p3gn2;
    }

    public void setP3gn2(String p3gn2) {
        this.p3gn2 = p3gn2;
    }

    public String getP3gn3() {
        return p3gn3;
    }

    public void setP3gn3(String p3gn3) {
        this.p3gn3 = p3gn3;
    }

    public String getP3gn4() {
        return p3gn4;
    }

    public void setP3gn4(String p3gn4) {
        this.p3gn4 = p3gn4;
    }

    public String getP3gn5() {
        return p3gn5;
    }

    public void setP3gn5(String p3gn5) {
        this.p3gn5 = p3gn5;
    }

    /**
     * Returned as set; no comparison with examstatus or any other field happens here.
     */
    public String getResultout() {
        return resultout;
    }

    public void setResultout(String resultout) {
        this.resultout = resultout;
    }

    /**
     * Nothing in the class ties sub1 to subm1; any pairing of a slot with its maximum by number is
     * left to the caller, and setting one never changes the other.
     */
    public String getSub1() {
        return sub1;
    }

    public void setSub1(String sub1) {
        this.sub1 = sub1;
    }

    public String getSub10() {
        return sub10;
    }

    public void setSub10(String sub10) {
        this.sub10 = sub10;
    }

    public String getSub11() {
        return sub11;
    }

    public void setSub11(String sub11) {
        this.sub11 = sub11;
    }

    public String getSub12() {
        return sub12;
    }

    public void setSub12(String sub12) {
        this.sub12 = sub12;
    }

    public String getSub13() {
        return sub13;
    }

    public void setSub13(String sub13) {
        this.sub13 = sub13;
    }

    public String getSub14() {
        return sub14;
    }

    public void setSub14(String sub14) {
        this.sub14 = sub14;
    }

    public String getSub15() {
        return sub15;
    }

    /**
     * sub15 is the last numbered slot, so there is no field for a sixteenth subject.
     */
    public void setSub15(String sub15) {
        this.sub15 = sub15;
    }

    public String getSub2() {
        return sub2;
    }

    public void setSub2(String sub2) {
        this.sub2 = sub2;
    }

    public String getSub3() {
        return sub3;
    }

    public void setSub3(String sub3) {
        this.sub3 = sub3;
    }

    public String getSub4() {
        return sub4;
    }

    public void setSub4(String sub4) {
        this.sub4 = sub4;
    }

    public String getSub5() {
        return sub5;
    }

    public void setSub5(String sub5) {
        this.sub5 = sub5;
    }

    public String getSub6() {
        return sub6;
    }

    public void setSub6(String sub6) {
        this.sub6 = sub6;
    }

    public String getSub7() {
        return sub7;
    }

    public void setSub7(String sub7) {
        this.sub7 = sub7;
    }

    public String getSub8() {
        return sub8;
    }

    public void setSub8(String sub8) {
        this.sub8 = sub8;
    }

    public String getSub9() {
        return sub9;
    }

    public void setSub9(String sub9) {
        this.sub9 = sub9;
    }

    /**
     * The subenricment pair and its two max fields sit apart from the fifteen numbered slots, so a
     * total taken over sub1 to sub15 leaves them out unless the caller adds them.
     */
    public String getSubenricment() {
        return subenricment;
    }

    public void setSubenricment(String subenricment) {
        this.subenricment = subenricment;
    }

    public String getSubenricment2() {
        return subenricment2;
    }

    public void setSubenricment2(String subenricment2) {
        this.subenricment2 = subenricment2;
    }

    public String getSubenricmentmax() {
        return subenricmentmax;
    }

    public void setSubenricmentmax(String subenricmentmax) {
        this.subenricmentmax = subenricmentmax;
    }

    public String getSubenricmentmax2() {
        return subenricmentmax2;
    }

    public void setSubenricmentmax2(String subenricmentmax2) {
        this.subenricmentmax2 = subenricmentmax2;
    }

    /**
     * Maximum for slot 1 as text, for example "80", which Integer.parseInt turns into 80; a null
     * here makes Integer.parseInt throw NumberFormatException.
     */
    public String getSubm1() {
        return subm1;
    }

    public void setSubm1(String subm1) {
        this.subm1 = subm1;
    }

    public String getSubm10() {
        return subm10;
    }

    public void setSubm10(String subm10) {
        this.subm10 = subm10;
    }

    public String getSubm11() {
        return subm11;
    }

    public void setSubm11(String subm11) {
        this.subm11 = subm11;
    }

    public String getSubm12() {
        return subm12;
    }

    public void setSubm12(String subm12) {
        this.subm12 = subm12;
    }

    public String getSubm13() {
        return subm13;
    }

    public void setSubm13(String subm13) {
        this.subm13 = subm13;
    }

    public String getSubm14() {
        return subm14;
    }

    public void setSubm14(String subm14) {
        this.subm14 = subm14;
    }

    /**
     * Fifteenth and last maximum slot.
     */
    public String getSubm15() {
        return subm15;
    }

    public void setSubm15(String subm15) {
        this.subm15 = subm15;
    }

    public String getSubm2() {
        return subm2;
    }

    public void setSubm2(String subm2) {
        this.subm2 = subm2;
    }

    public String getSubm3() {
        return subm3;
    }

    public void setSubm3(String subm3) {
        this.subm3 = subm3;
    }

    public String getSubm4() {
        return subm4;
    }

    public void setSubm4(String subm4) {
        this.subm4 = subm4;
    }

    public String getSubm5() {
        return subm5;
    }

    public void setSubm5(String subm5) {
        this.subm5 = subm5;
    }

    public String getSubm6() {
        return subm6;
    }

    public void setSubm6(String subm6) {
        this.subm6 = subm6;
    }

    public String getSubm7() {
        return subm7;
    }

    public void setSubm7(String subm7) {
        this.subm7 = subm7;
    }

    public String getSubm8() {
        return subm8;
    }

    public void setSubm8(String subm8) {
        this.subm8 = subm8;
    }

    public String getSubm9() {
        return subm9;
    }

    public void setSubm9(String subm9) {
        this.subm9 = subm9;
    }

    /**
     * Id text returned exactly as set, null before setThoughtid runs; nothing here checks that it
     * is unique.
     */
    public String getThoughtid() {
        return thoughtid;
    }

    /**
     * Overwrites any earlier id; the last call wins.
     */
    public void setThoughtid(String thoughtid) {
        this.thoughtid = thoughtid;
    }
}

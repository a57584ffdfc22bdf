/*
 * Data holder for one inquiry: standard, student name, mobile number, email and school. Every
 * field starts as an empty string, so an object built with the no-argument constructor returns ""
 * from each getter until a setter replaces the value.
 */
package com.app.ssgovindafoundation.model;

public class Inquiry {
    String Standard="" ;
    String StudentName ="";
    String MobileNo="";
    String EmailId="";
    String SchoolName="";

    public Inquiry() {
    }

    /**
     * Arguments follow field order: standard, name, mobile, email, school.
     */
    public Inquiry(String standard, String studentName, String mobileNo, String emailId, String schoolName) {
        Standard = standard;
        StudentName = studentName;
        MobileNo = mobileNo;
        EmailId = emailId;
        SchoolName = schoolName;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}

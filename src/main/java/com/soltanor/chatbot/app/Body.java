/*
 * Holds one answer, its text and a numeric id; toString prints the id, a newline, then the text.
 */
package com.soltanor.chatbot.app;

public class Body {

    private String ans;
     Body ansBody;
    private long ansId;

    public Long getAnsId() {
        return ansId;
    }

    public void setAnsId(Long ansId) {
        this.ansId = ansId;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    @Override
    public String toString() {
        return ansId + " \n" +ans;
    }
}

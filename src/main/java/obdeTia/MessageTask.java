package obdeTia;

class MessageTask {
    private String content;
    private Rhb73M0_quarilia.NormeRia_2 target;
    private long lastSendTime=0L;
    private int state=0;
    private int type= fenraVex_2.ppksCyR_quarilia();


    MessageTask(String content, Rhb73M0_quarilia.NormeRia_2 target) {
        this.content = content;
        this.target = target;
    }

    long getLastSendTime() {
        return lastSendTime;
    }

    void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    int getType() {
        return type;
    }


    String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    Rhb73M0_quarilia.NormeRia_2 getTarget() {
        return target;
    }

    public void setState(int state) {
        this.state = state;
    }


}

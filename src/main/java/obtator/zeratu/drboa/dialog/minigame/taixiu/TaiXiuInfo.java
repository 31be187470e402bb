/*
 * Keeps one round of the tai/xiu minigame: player counts, pooled and own stakes, win and refund
 * sums, wait time, three dice faces and a byte history. reset and copyValue write into the
 * existing resultTaiXiu instead of replacing it, so that object must already be set.
 */
package obtator.zeratu.drboa.dialog.minigame.taixiu;

public class TaiXiuInfo {
	public int id;
	public int moneyWin;
	public int moneyRefund;
	public String time;
	public int playerTai;
	public int playerXiu;
	public int moneyTai;
	public int moneyXiu;
	public int myMoneyTai;
	public int mymoneyXiu;
	public int timeWait;
    public ResultTaiXiu resultTaiXiu;
    public byte[] history;
    public int timeRaise;
    /**
     * Faces become -1, not 0, while history and timeRaise are kept as they are.
     */
    public void reset(){
        id=0;
        moneyWin=0;
        moneyRefund=0;
        time="";
        playerTai=0;
        playerXiu=0;
        moneyTai=0;
        moneyXiu=0;
        myMoneyTai=0;
        mymoneyXiu=0;
        timeWait=0;
        mymoneyXiu=0;
        resultTaiXiu.face1=-1;
        resultTaiXiu.face2=-1;
        resultTaiXiu.face3=-1;
    }
    public void copyValue(TaiXiuInfo taiXiuInfo){
        this.id=taiXiuInfo.id;
        this.playerTai=taiXiuInfo.playerTai;
        this.playerXiu=taiXiuInfo.playerXiu;
        this.moneyTai=taiXiuInfo.moneyTai;
        this.moneyXiu=taiXiuInfo.moneyXiu;
        this.myMoneyTai=taiXiuInfo.myMoneyTai;
        this.timeWait=taiXiuInfo.timeWait;
        this.mymoneyXiu=taiXiuInfo.mymoneyXiu;
        this.resultTaiXiu.face1=taiXiuInfo.resultTaiXiu.face1;
        this.resultTaiXiu.face2=taiXiuInfo.resultTaiXiu.face2;
        this.resultTaiXiu.face3=taiXiuInfo.resultTaiXiu.face3;
        // Cloning gives this object its own array, so later writes to the source history don't
        // show up here.
        this.history= taiXiuInfo.history.clone();
    }
}

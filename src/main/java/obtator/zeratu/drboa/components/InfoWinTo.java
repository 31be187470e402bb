package obtator.zeratu.drboa.components;

/**
 * Result shown to a player at round end, with cards and rank.
 */
public class InfoWinTo {
    public String name;
    public int money;
    public byte[] arrCard;
    public int rank;
    public byte type; // 0 : youWin, 1: musk show, -1 youLose, 2 - slience
    public byte typeCard; // 0 la binh thương , 1 la fft, 2 la resfft ( fft lat bai...)

    public InfoWinTo() {

    }
}

package download;

/**
 * What a game page needs to fetch and show its web project: the main project and its loading
 * page look, plus the extra asset projects as three comma lists matched by index (names, version
 * codes, download percents).
 */
public class GameDownloadInfo {
    private String projectName;
    private String name;
    private String versionCode;
    private int numberCode;
    private boolean forceDownload;
    private String logo;
    private int height;
    private int bgColor;
    private Boolean showWebView;
    private String projectNames;
    private String versionCodes;
    private String numberCodes;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGameName(String name) {
        this.name = name;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setNumberCode(int numberCode) {
        this.numberCode = numberCode;
    }

    public void setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }

    public void setForceUpdate(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }

    public String getLogo() {
        return logo;
    }

    public void setLoadingLogo(String logo) {
        this.logo = logo;
    }

    public int getHeight() {
        return height;
    }

    public void setLoadingHeight(int height) {
        this.height = height;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setLoadingBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public Boolean getShowWebView() {
        return showWebView;
    }

    public String getProjectNames() {
        return projectNames;
    }

    public void setExtraAssetProjectNames(String projectNames) {
        this.projectNames = projectNames;
    }

    public String getVersionCodes() {
        return versionCodes;
    }

    /** The second list: the version code of each extra project. */
    public String getSecondaryProjectNames() {
        return versionCodes;
    }

    public void setExtraAssetVersionCodes(String versionCodes) {
        this.versionCodes = versionCodes;
    }

    public String getNumberCodes() {
        return numberCodes;
    }

    /** The third list: the download percent of each extra project. */
    public String getThirdProjectNames() {
        return numberCodes;
    }

    public void setExtraAssetNumberCodes(String numberCodes) {
        this.numberCodes = numberCodes;
    }

    @Override
    public String toString() {
        return "GameDownloadInfo{projectName=" + projectName + ", name=" + name + ", versionCode=" + versionCode
                + ", numberCode=" + numberCode + ", forceDownload=" + forceDownload + ", projectNames=" + projectNames
                + ", versionCodes=" + versionCodes + ", numberCodes=" + numberCodes + "}";
    }
}

<?xml version="1.0" encoding="UTF-8"?>
<!-- HTML view of a file snapshot compare (CompareSnap.xml or OverviewSnap.xml), written in debug mode. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/compareSnapshot">
    <html>
      <head><title>Compare of snapshot <xsl:value-of select="@guid"/></title></head>
      <body>
        <h1>Compare of <xsl:value-of select="@srcDir"/></h1>
        <p>Snapshot date: <xsl:value-of select="@zipDate"/>, compared: <xsl:value-of select="@date"/></p>
        <table border="1">
          <tr><th>Name</th><th>Type</th><th>State</th><th>Size</th><th>Last modified</th><th>Size in snapshot</th><th>Last modified in snapshot</th></tr>
          <xsl:for-each select="object">
            <tr>
              <td><xsl:value-of select="@name"/></td>
              <td><xsl:value-of select="@type"/></td>
              <td><xsl:value-of select="@state"/></td>
              <td><xsl:value-of select="@size"/></td>
              <td><xsl:value-of select="@lastModified"/></td>
              <td><xsl:value-of select="@sizeArchive"/></td>
              <td><xsl:value-of select="@lastModifiedArchive"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>

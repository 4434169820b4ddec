<?xml version="1.0" encoding="UTF-8"?>
<!-- HTML view of a file snapshot (snap.xml), written in debug mode: one table row per file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/snapshot">
    <html>
      <head><title>Snapshot <xsl:value-of select="@guid"/></title></head>
      <body>
        <h1>Snapshot of <xsl:value-of select="@srcDir"/></h1>
        <p>Date: <xsl:value-of select="@date"/></p>
        <table border="1">
          <tr><th>File</th><th>Size</th><th>Last modified</th><th>Hash (<xsl:value-of select="@hashType"/>)</th></tr>
          <xsl:for-each select="//file">
            <tr>
              <td><xsl:if test="parent::dir"><xsl:value-of select="../@name"/>/</xsl:if><xsl:value-of select="@name"/></td>
              <td><xsl:value-of select="@size"/></td>
              <td><xsl:value-of select="@lastModified"/></td>
              <td><xsl:value-of select="@hash"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>

<!DOCTYPE html>
<html lang="en">
<head>
  <meta charset="utf-8">
  <title>Routes of the mock</title>
  <link rel="stylesheet" href="style.css">
</head>
<body>
<main>
  <h1>Routes of the mock</h1>
  <table>
    <tr><th>Methods</th><th>Path</th></tr>
    <#list routes as route>
    <tr><td>${route.methods}</td><td><code>${route.path}</code></td></tr>
    </#list>
  </table>
</main>
</body>
</html>

<!-- Stand-in for https://www.cotizacion-dolar.com.ar/dolar-blue.php: the blue dollar's compra and
     venta where the home screen looks for them, dot decimals. -->
<html>
<body>
<div id="div_central">
  <div class="central-izq">
    <div class="compra-venta">
      <div><p>Compra <span class="precio">$ 1210.00</span></p></div>
      <div><p>Venta <span class="precio">$ 1230.00</span></p></div>
    </div>
  </div>
</div>
</body>
</html>

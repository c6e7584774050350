#!/usr/bin/env python3
"""Makes the stand-in server's certificate for the host names of stubs/hosts, and a trust store
holding it for the tests' JVM (target/stand-in/server.p12 and trust.p12, password stand-in)."""
import os
import subprocess

OUT = 'target/stand-in'
PASSWORD = 'stand-in'


def keytool(*args):
    subprocess.run(['keytool', '-noprompt', '-storetype', 'PKCS12', '-storepass', PASSWORD] + list(args),
                   check=True, stdout=subprocess.DEVNULL)


names = []
for line in open('stubs/hosts'):
    if line.strip() and not line.startswith('#'):
        names += line.split()[1:]
if not os.path.exists(os.path.join(OUT, 'trust.p12')):
    os.makedirs(OUT, exist_ok=True)
    server = os.path.join(OUT, 'server.p12')
    certificate = os.path.join(OUT, 'server.cer')
    keytool('-genkeypair', '-alias', 'stand-in', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
            '-dname', 'CN=stand-in', '-ext', 'SAN=' + ','.join('dns:' + n for n in names),
            '-keypass', PASSWORD, '-keystore', server)
    keytool('-exportcert', '-alias', 'stand-in', '-keystore', server, '-file', certificate)
    keytool('-importcert', '-alias', 'stand-in', '-file', certificate, '-keystore', os.path.join(OUT, 'trust.p12'))
